/*
 * Declares two GET calls resolved against the client's base URL; each sends its token as the token
 * query parameter and maps the response body to its response type.
 */
package app.network.api;

import app.data.model.response.DrugListResponse;
import app.data.model.response.SystemPropertiesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScriptService {


    @GET("YOUR_NOTICES_SCRIPT_ID/exec")
    Call<SystemPropertiesResponse> getSystemProperties(@Query("token") String token);

    @GET("YOUR_CONFIG_SCRIPT_ID/exec")
    Call<DrugListResponse> getDrugList(@Query("token") String token);

}

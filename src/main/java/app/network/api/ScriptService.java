package app.network.api;

import app.data.model.response.DrugListResponse;
import app.data.model.response.SystemPropertiesResponse;

import m.d_2;
import m.i0.f_2;
import m.i0.t;

/**
 * Paths are resolved against the base URL; each call passes its token as a query parameter.
 */
public interface ScriptService {


    @f_2("YOUR_NOTICES_SCRIPT_ID/exec")
    d_2<SystemPropertiesResponse> fetchNotices(@t("token") String token);

    @f_2("YOUR_CONFIG_SCRIPT_ID/exec")
    d_2<DrugListResponse> fetchConfig(@t("token") String token);

}

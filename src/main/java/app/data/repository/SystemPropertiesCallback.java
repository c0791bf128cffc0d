/*
 * Retrofit callback that reports the system properties request as a PropertiesResult on the
 * default EventBus. A successful response posts true together with the parsed properties list. An
 * error status or a failed call posts false with no list.
 */
package app.data.repository;

import app.data.model.response.SystemPropertiesResponse;
import app.progress.PropertiesResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemPropertiesCallback implements Callback<SystemPropertiesResponse> {

  public SystemPropertiesCallback(DrugRepository repository) {
  }

  @Override
  public void onResponse(Call<SystemPropertiesResponse> call, Response<SystemPropertiesResponse> response) {
    if (response.isSuccessful()) {
      final SystemPropertiesResponse dataResponse = response.body();
      EventBus.getDefault().post(new PropertiesResult(true, dataResponse.properties));
    } else {
      EventBus.getDefault().post(new PropertiesResult(false));
    }
  }

  @Override
  public void onFailure(Call<SystemPropertiesResponse> call, Throwable t) {
    EventBus.getDefault().post(new PropertiesResult(false));
  }
}

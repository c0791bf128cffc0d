package app.data.repository;

import app.data.model.response.SystemPropertiesResponse;
import app.progress.PropertiesResult;

import m.a0;
import m.d_2;
import m.f_2;

public class SystemPropertiesCallback implements f_2<SystemPropertiesResponse> {

  public SystemPropertiesCallback(DrugRepository repository) {
  }

  @Override
  public void a(d_2<SystemPropertiesResponse> call, a0<SystemPropertiesResponse> response) {
    // A non-successful response and a transport failure both post the same failed result, so
    // subscribers cannot tell them apart.
    if (response.a()) {
      final SystemPropertiesResponse dataResponse = response.b;
      l.b.a.c_2.b().f(new PropertiesResult(true, dataResponse.properties));
    } else {
      l.b.a.c_2.b().f(new PropertiesResult(false));
    }
  }

  @Override
  public void b(d_2<SystemPropertiesResponse> call, Throwable t) {
    l.b.a.c_2.b().f(new PropertiesResult(false));
  }
}

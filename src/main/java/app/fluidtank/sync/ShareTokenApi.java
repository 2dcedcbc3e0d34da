package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$CreateShareTokenRequest;
import de.galtario.supersense.ng.services.network.ApiModels$ShareTokenModel;

import k.a.y;

import v.c0.b_2;
import v.c0.t_2;

public interface ShareTokenApi {
  @v.c0.o_2("tokens")
  y<ApiModels$ShareTokenModel> createShareToken(
      @v.c0.a_2 ApiModels$CreateShareTokenRequest request,
      @t_2("fields") String fields,
      @t_2("expand") String expand
  );

  /**
   * Deletion addresses the token by its id path value, not by its token string.
   */
  @b_2("tokens/{id}")
  k.a.a_2 deleteShareToken(
      @v.c0.s_2("id") String id
  );
}

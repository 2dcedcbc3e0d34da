package app.fluidtank.sync;

import s.y;

/**
 * A single endpoint that posts one prebuilt body to the batch path.
 */
public interface BatchLevelApi {
  @v.c0.o_2("batch")
  k.a.m_2<s.i0> postBatch(@v.c0.a_2 y body);
}

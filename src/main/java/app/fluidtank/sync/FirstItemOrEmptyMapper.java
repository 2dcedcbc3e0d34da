package app.fluidtank.sync;

import java.util.List;

import k.a.i0.f_2;

public final class FirstItemOrEmptyMapper implements f_2 {
  public static final FirstItemOrEmptyMapper INSTANCE = new FirstItemOrEmptyMapper();

  @Override
  public Object apply(Object it) {
    List list = (List) it;
    // An empty list gives the empty constant instead of failing on get(0); any items after the
    // first are dropped.
    if (list.isEmpty()) {
      return k.a.j0.e.c.f_2.j;
    }
    return k.a.m_2.h(list.get(0));
  }
}

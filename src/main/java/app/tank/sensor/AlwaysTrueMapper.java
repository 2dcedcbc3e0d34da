/*
 * RxJava mapper that ignores its input and returns Boolean true for every item.
 */
package app.tank.sensor;

public final class AlwaysTrueMapper implements io.reactivex.functions.Function {

   public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();


   @Override
   public final Object apply(Object results) {
      return Boolean.valueOf(true);
   }
}

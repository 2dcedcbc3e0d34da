/*
 * Guava predicate that accepts a DeviceTankSensor whose identifier equals the one given;
 * Objects.equal makes two nulls match, and other types throw ClassCastException.
 */
package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

public final class IdentifierPredicate implements Predicate {

   public final String identifier;


   public IdentifierPredicate(String identifier) {
      this.identifier = identifier;
   }

   @Override
   public final boolean apply(Object sensor) {
      return Objects.equal(((DeviceTankSensor)sensor).identifier(), this.identifier);
   }
}

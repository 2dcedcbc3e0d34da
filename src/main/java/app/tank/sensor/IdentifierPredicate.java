package app.tank.sensor;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import e.g.a.c.a_2;
import e.g.b.a.m_2;

/**
 * Matches sensors for which a_2.G holds between their identifier and the stored one.
 */
public final class IdentifierPredicate implements m_2 {

   public final String identifier;


   public IdentifierPredicate(String identifier) {
      this.identifier = identifier;
   }

   @Override
   public final boolean apply(Object sensor) {
      return a_2.G(((DeviceTankSensor)sensor).identifier(), this.identifier);
   }
}

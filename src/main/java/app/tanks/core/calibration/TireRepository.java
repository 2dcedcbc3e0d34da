/*
 * Queries and updates Tire rows in one Realm for the rest of the app. Lookups by identifier return
 * managed Tire objects and return null or throw when absent, while the TankRecord-returning
 * lookups hand out unmanaged copies made by Tire::fromDevice. Writes go through this package's
 * Transaction classes via realm.executeTransaction, and updatePosition notifies each registered
 * IdentifierCallback after a position change. realm, store and database all use the Realm passed
 * to the constructor.
 */
package app.tanks.core.calibration;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.utils.AppUtils;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.NonNull;

public final class TireRepository implements DeviceListener, app.base.core.tanks.sensor.store.DeviceRepository {
	
	public final Realm realm;
	/** Runs write transactions on realm, under the name the sensor manager uses. */
	public final app.tank.sensor.TransactionStore store;
	/** The realm, under the name the manual add of sensors and the tyre sync helpers use. */
	public final Realm database;
	/**
	 * CopyOnWriteArrayList lets callbacks be added or removed while updatePosition iterates; it is
	 * declared before tankMovedListeners, so that alias is initialized with this same collection.
	 */
	public final Collection<IdentifierCallback> listeners = new CopyOnWriteArrayList<>();
	
	public TireRepository(@NonNull final Realm aRealm) {
		realm = aRealm;
		store = new app.tank.sensor.TransactionStore(aRealm);
		database = aRealm;
	}
	
	/**
	 * Returns the managed Tire with that identifier, or null; callers that need a non-null result
	 * use getByIdentifier.
	 */
	public final Tire findByIdentifier(final String aIdentifier) {
		return realm.where(Tire.class).equalTo("identifier", aIdentifier).findFirst();
	}
	
	/**
	 * A managed Tire is returned as is; anything else, including an unmanaged Tire, is looked up
	 * by identifier, which throws IllegalStateException when it is not stored.
	 */
	public final Tire findOrCopy(final TankRecord aDevice) {
		final Tire result = AppUtils.castOrNull(aDevice, Tire.class);
		return result != null && RealmObject.isManaged(result)
				? result
				: getByIdentifier(aDevice.getTankIdentifier())
		;
	}
	
	public Collection<TankRecord> findAll() {
		// Each row becomes an unmanaged copy, so edits to the returned elements are not saved;
		// toList materializes the lazy transforms into an immutable list.
		return FluentIterable.from(realm.where(Tire.class).findAll())
				.transform(Tire::fromDevice)
				.transform(CastToTireFunction.INSTANCE)
				.toList()
		;
	}

	public Optional<TankRecord> findDeviceByIdentifier(final Object aIdentifier) {
		// The identifier must be a String, or the cast throws ClassCastException.
		return Optional.fromNullable(findByIdentifier((String)aIdentifier)).transform(Tire::fromDevice);
	}

	public Optional<TankRecord> findByAddressSuffix(final String aAddressSuffix) {
		// Case-insensitive suffix match on deviceAddress, so suffix "ab" matches an address ending
		// in "AB"; only the first match is returned.
		return Optional.fromNullable(realm.where(Tire.class)
						.endsWith("deviceAddress", aAddressSuffix, Case.INSENSITIVE)
						.findFirst())
				.transform(Tire::fromDevice)
		;
	}

	public Optional<TankRecord> findFirstMatching(final Predicate<TirePosition> aPredicate) {
		// Tires without a complete position are passed to the predicate as null.
		for(final Tire d : realm.where(Tire.class).findAll())
			if(aPredicate.apply(d.toWheelPosition()))
				return Optional.of(d).transform(Tire::fromDevice);
		return Optional.absent();
	}

	public void deleteDevice(final Object aIdentifier) {
		// Despite the Object parameter, the argument must be a tire-type TankRecord; a record that
		// is not stored is ignored.
		final TankRecord device = (TankRecord)aIdentifier;
		Preconditions.checkArgument(device.getTankType() == SensorType.TirePressure);
		final Tire obj = findByIdentifier(device.getTankIdentifier());
		if(obj != null) {
			realm.executeTransaction(new RefreshTireTransaction(obj));
		}
	}
	
	public void insertIfAbsent(final Object aDevice) {
		final TankRecord device = (TankRecord)aDevice;
		Preconditions.checkArgument(device.getTankType() == SensorType.TirePressure);
		final Tire tire = AppUtils.castOrNull(device, Tire.class);
		// An already managed Tire is skipped; any other record is upserted, so an existing row
		// with that identifier is overwritten, with readings reset when the record is not a Tire.
		if(tire == null || !RealmObject.isManaged(tire)) {
			realm.executeTransaction(new CopyTireTransaction(device));
		}
	}

	public final Tire getByIdentifier(final String aIdentifier) {
		final Tire d = findByIdentifier(aIdentifier);
		if(d == null)
			throw new IllegalStateException("No device with identifier: " + aIdentifier);
		return d;
	}
	
	public Optional<TirePosition> getPosition(final TankRecord aDevice) {
		Preconditions.checkArgument(aDevice.getTankType() == SensorType.TirePressure);
		// Absent when any of the three position values is unset; throws IllegalStateException when
		// the tire is not stored.
		return Optional.fromNullable(getByIdentifier(aDevice.getTankIdentifier()).toWheelPosition());
	}

	public void updatePosition(final TankRecord aDevice, final TirePosition aPos) {
		Preconditions.checkArgument(aDevice.getTankType() == SensorType.TirePressure);
		final Tire obj = getByIdentifier(aDevice.getTankIdentifier());
		// Objects.equal compares through TirePosition.equals, so setting the current position
		// again neither writes nor notifies.
		if(!Objects.equal(obj.toWheelPosition(), aPos)) {
			realm.executeTransaction(new TirePositionTransaction(obj, aPos));
			// executeTransaction returns after the write commits, so callbacks see the new
			// position.
			for(final IdentifierCallback l : listeners)
				l.accept(aDevice.getTankIdentifier());
		}
	}

	/** Alias of findOrCopy. */
	public final Tire findTire(final TankRecord aDevice) {
		return findOrCopy(aDevice);
	}

	/** Alias of getByIdentifier. */
	public final Tire findTireById(final String aIdentifier) {
		return getByIdentifier(aIdentifier);
	}

	/** The position listeners (listeners), under the name the tyre alarms use. */
	public final Collection<IdentifierCallback> tankMovedListeners = listeners;

	/** findByIdentifier under the name the tyre sync helpers use. */
	public final Tire findById(final String aIdentifier) {
		return findByIdentifier(aIdentifier);
	}
}

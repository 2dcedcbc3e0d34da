package app.tanks.core.calibration;

import com.google.common.base.Predicate;

public final class SamePositionPredicate implements Predicate<TirePosition> {
	
	public final TirePosition reference;
	
	@Override
	public boolean apply(final TirePosition aInput) {
		// Matches when both the row and the column equal the reference; null never matches.
		return aInput != null && aInput.row == reference.row && aInput.column == reference.column;
	}

	public SamePositionPredicate(final TirePosition reference) {
		this.reference = reference;
	}
	
}

/*
 * Wraps one readout measurement for JavaFX binding and exposes it as observable raw, quantity,
 * number, date and string views. The constructor or setAll first records the raw value, semantic
 * id and validity flag. It then switches on the measurement's data type and fills only the views
 * that type supports. Equality and hashing use just the semantic id's uid and the display string,
 * so two beans match when they carry the same semantic with the same formatted text.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import javax.measure.Quantity;

import tec.uom.se.format.QuantityFormat;

public final class ValueBean {

	/** Holds the raw value (name and meta datas). */
	private final transient ObjectProperty<AbstractMeasurementData<SemanticStrImpl>> rawValue = new SimpleObjectProperty<>();
	/** Holds the value as a {@link Quantity}. */
	private final transient ObjectProperty<Quantity<?>> valueAsQauntity = new SimpleObjectProperty<>();
	/** Holds the value as a number. */
	private final transient ObjectProperty<Number> valueAsNumber = new SimpleObjectProperty<>();
	/** Holds the value as a date (if possible). */
	private final transient ObjectProperty<DateTimePoint> valueAsDate = new SimpleObjectProperty<>();
	/** Holds the value as a string (if possible). */
	private final transient SimpleStringProperty valueAsString = new SimpleStringProperty();
	/**
	 * Starts true, so a bean built from a null measurement counts as valid; setAll replaces it
	 * with the measurement's own validity flag.
	 */
	private boolean isValid = true;
	/**
	 * Together with the display string, this is the identity that equals and hashCode use; the
	 * constructor and setAll take it from the measurement.
	 */
	private SemanticStrImpl semanticId;

	/**
	 * Changing this changes equals and hashCode, which matters while the bean sits in a hash-based
	 * set or map.
	 */
	public void setSemanticId(final SemanticStrImpl semanticId) {
		this.semanticId = semanticId;
	}

	public void setValid(final boolean isValid) {
		this.isValid = isValid;
	}

	public SemanticStrImpl getSemanticId() {
		return this.semanticId;
	}

	/**
	 * Constructor.
	 * 
	 * @param rawValue the originating raw value.
	 */
	public ValueBean(AbstractMeasurementData<SemanticStrImpl> rawValue) {
		super();
		// A null measurement gives an empty semantic id, leaves every value property unset and
		// keeps the bean valid.
		if (null == rawValue) {
			this.semanticId = new SemanticStrImpl();
		} else {
			setAll(rawValue);
			this.semanticId = rawValue.getSemantic();
		}
	}

	public ObjectProperty<AbstractMeasurementData<SemanticStrImpl>> getRawValue() {
		return this.rawValue;
	}

	public ObjectProperty<Quantity<?>> getValueAsQauntity() {
		return this.valueAsQauntity;
	}

	public ObjectProperty<Number> getValueAsNumber() {
		return this.valueAsNumber;
	}

	public ObjectProperty<DateTimePoint> getValueAsDate() {
		return this.valueAsDate;
	}

	public SimpleStringProperty getValueAsString() {
		return this.valueAsString;
	}

	public boolean isValid() {
		return this.isValid;
	}

	/**
	 * Precondition: theValue and its type are non-null, or getType or the switch throws
	 * NullPointerException. Properties that the chosen branch does not set keep what they held
	 * before, so reusing a bean for a measurement of another type can leave an earlier number or
	 * date in place.
	 */
	public void setAll(final AbstractMeasurementData<SemanticStrImpl> theValue) {

		EnumDataType dataType = theValue.getType();
		this.semanticId = theValue.getSemantic();
		this.rawValue.set(theValue);
		this.isValid = theValue.isValidValue();

		switch (dataType) {
			case QUANTITY:
				@SuppressWarnings("unchecked")
				MeasurementQuantity<?, SemanticStrImpl> castedValueQuantity = (MeasurementQuantity<?, SemanticStrImpl>) theValue;
				// The shared value calculator builds the quantity; when it returns null, the
				// quantity, number and string views are all left as they were.
				Quantity<?> quantity = ServicesImpl.INSTANCE.getValueCalculator().createNumber(castedValueQuantity);
				if (quantity != null) {
					this.valueAsQauntity.set(quantity);
					// The quantity's numeric value must be a DmNumber or this cast throws
					// ClassCastException; that same object then backs valueAsNumber.
					final DmNumber dmNubmer = ((DmNumber) quantity.getValue());
					this.valueAsString.set(QuantityFormat.getInstance().format(quantity));
					this.valueAsNumber.set(dmNubmer);
				}
				break;
			case DATE:
				@SuppressWarnings("unchecked")
				MeasurementDate<SemanticStrImpl> castedValueDate = (MeasurementDate<SemanticStrImpl>) theValue;
				// Dates fill only the date and string views, and valueAsNumber stays as it was.
				DateTimePoint dateTimePoint = castedValueDate.getValue();
				this.valueAsDate.set(dateTimePoint);
				this.valueAsString.set(
						DateTimePointFormat.INSTANCE.format(dateTimePoint));
				break;
			case STRING:
				@SuppressWarnings("unchecked")
				MeasurementString<SemanticStrImpl> castedValueString = (MeasurementString<SemanticStrImpl>) theValue;
				// Strings are copied verbatim, and no number or date is derived from them.
				this.valueAsString.set(castedValueString.getValue());
				break;
			case NUMBER:
				@SuppressWarnings("unchecked")
				MeasurementNumber<SemanticStrImpl> castedValueNumber = (MeasurementNumber<SemanticStrImpl>) theValue;
				Number currentValue = castedValueNumber.getValue();
				// A null number sets nothing, not even the string view.
				if (currentValue != null) {
					// Going through toString keeps the number's decimal text: an Integer 42
					// becomes a DmNumber built from "42", which is then rendered in the current
					// I18nManager locale.
					DmNumber dmNumber = new DmNumber(currentValue.toString());
					this.valueAsNumber.set(dmNumber);
					this.valueAsString.set(dmNumber.toString(I18nManager.INSTANCE.getLocale()));
				}
				break;
			default:
				// Any other data type gets an empty display string rather than leaving it unset.
				this.valueAsString.set("");
				break;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Both inputs are the ones equals checks, so equal beans hash alike; a null semantic id or
		// a null uid contributes 0.
		result = prime * result + ((this.semanticId == null || this.semanticId.getUid() == null) ? 0 : this.semanticId.getUid().hashCode());
		result = prime * result + ((this.valueAsString.get() == null) ? 0 : this.valueAsString.get().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			final ValueBean other = (ValueBean) obj;
			// If only one side has a null semantic id, the beans never match; if both are null,
			// the strings alone decide.
			if (this.semanticId != null && other.semanticId == null) {
				result = false;
			} else if (this.semanticId == null && other.semanticId != null) {
				result = false;
			} else if (this.semanticId == null
					|| ((this.semanticId.getUid() == null && other.semanticId.getUid() == null)
							|| (this.semanticId.getUid() != null && this.semanticId.getUid().equals(other.semanticId.getUid())))) {
				// Reached when both uids are null or equal, so the display strings decide.
				final String thisValue = this.valueAsString.get();
				final String otherValue = other.valueAsString.get();
				if (thisValue != null && otherValue == null) {
					result = false;
				} else if (thisValue == null && otherValue != null) {
					result = false;
				} else if (thisValue != null) {
					result = thisValue.equals(otherValue);
				} else {
					// two missing string values are not treated as equal
					result = false;
				}
			} else {
				result = false;
			}
		}
		return result;
	}
}

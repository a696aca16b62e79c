/*
 * Single-argument function whose behaviour is picked by kind. With kind 0 it passes owner and
 * value as strings to the argument's Doc.set, as the SET_HOME debug hook edits home. Any other kind
 * tests the argument as an area and returns a boolean.
 */
package com.valtato.browser;

import H2.c_2;

import I2.k_2;

import com.valtato.browser.data.Doc;
import com.valtato.browser.ui.home.WidgetValueMapper;

import t2.e_2;

public final class PredicateFunction implements c_2 {
	public final Object owner;
	public final Object value;
	public final int kind;

	@Override
	public final Object invoke(final Object o) {
		switch (kind) {
			default: {
				final t2.b_2 area = (t2.b_2)o;
				k_2.e("area", area);
				final WidgetValueMapper mapper = ((e_2)owner).w;
				// The owner's w mapper decides when present; otherwise the result is true when
				// value is null or area.c.g() is below it, for example value 2.0 and g() 1.5 give
				// true.
				boolean booleanValue;
				if (mapper != null) {
					booleanValue = ((Boolean)mapper.invoke(area)).booleanValue();
				} else {
					final Float floatValue = (Float) value;
					if (floatValue == null || area.c.g() < floatValue) {
						booleanValue = true;
					} else {
						booleanValue = false;
					}
				}
				return booleanValue;
			}
			case 0: {
				((Doc)o).set((String)owner, (String)value);
				return kotlin.Unit.INSTANCE;
			}
		}
	}

	public PredicateFunction(final Object owner, final Object value, final int kind) {
		this.kind = kind;
		this.owner = owner;
		this.value = value;
	}
}

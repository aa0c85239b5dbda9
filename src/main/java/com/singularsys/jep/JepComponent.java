package com.singularsys.jep;

import java.io.Serializable;

/**
 * A part of a Jep instance (parser, evaluator, tables, factories, print visitor). Jep installs the
 * components and calls init on each of them once the whole set is known.
 */
public interface JepComponent extends Serializable {
	/**
	 * Initialize the component. Called whenever a component of the Jep instance changes.
	 */
	public void init(Jep jep);

	/**
	 * Returns a component suitable for a light-weight copy of Jep, sharing what can be shared.
	 */
	public JepComponent getLightWeightInstance();
}

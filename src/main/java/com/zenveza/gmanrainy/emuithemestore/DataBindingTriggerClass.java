/*
 * An empty class with all warnings suppressed, declaring no members or behaviour.
 */
package com.zenveza.gmanrainy.emuithemestore;

@SuppressWarnings("all")
public class DataBindingTriggerClass {
}

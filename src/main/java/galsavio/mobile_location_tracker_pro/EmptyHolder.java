/*
 * Declares a class with no fields or methods, so its instances hold no state.
 */
package galsavio.mobile_location_tracker_pro;

class EmptyHolder {
}

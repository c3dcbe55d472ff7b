/*
 * Declares an empty public class in the app's package, with no members.
 */
package com.b4a.gogolf;

public class slidingpanels {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyvalio.sdk.request;

public class EmptyStub {
}

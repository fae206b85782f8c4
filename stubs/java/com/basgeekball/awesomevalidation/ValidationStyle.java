/*
 * Stand-in for the AwesomeValidation library (not served by the registry): how errors show.
 * Only TEXT_INPUT_LAYOUT is used: the error goes on the field's TextInputLayout.
 */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    TEXT_INPUT_LAYOUT
}

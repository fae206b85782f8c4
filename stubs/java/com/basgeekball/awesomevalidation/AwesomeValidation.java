/*
 * Stand-in for the AwesomeValidation library (not served by the registry): each added rule ties
 * a TextInputLayout to a pattern that its whole text must match; validate() checks every rule
 * and puts the rule's error text on each field that fails.
 */
package com.basgeekball.awesomevalidation;

import android.app.Activity;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final List<Rule> rules = new ArrayList<>();
    private int errorTextAppearance;

    /**
     * The style is ignored and every rule reports on a TextInputLayout; the real library chooses
     * how errors show from this style.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void setTextInputLayoutErrorTextAppearance(int styleId) {
        errorTextAppearance = styleId;
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errorId) {
        rules.add(new Rule(activity.findViewById(viewId), pattern, activity.getString(errorId)));
    }

    public void addValidation(Activity activity, int viewId, String regex, int errorId) {
        addValidation(activity, viewId, Pattern.compile(regex), errorId);
    }

    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            CharSequence text = rule.layout.getEditText().getText();
            if (!rule.pattern.matcher(text).matches()) {
                if (errorTextAppearance != 0) {
                    rule.layout.setErrorTextAppearance(errorTextAppearance);
                }
                rule.layout.setError(rule.error);
                valid = false;
            }
        }
        return valid;
    }

    public void clear() {
        for (Rule rule : rules) {
            rule.layout.setError(null);
        }
    }

    private static final class Rule {
        final TextInputLayout layout;
        final Pattern pattern;
        final String error;

        Rule(TextInputLayout layout, Pattern pattern, String error) {
            this.layout = layout;
            this.pattern = pattern;
            this.error = error;
        }
    }
}

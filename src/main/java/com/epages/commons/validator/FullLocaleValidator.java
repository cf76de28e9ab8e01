/*
 * Accepts a locale for the FullLocale constraint only when both its language and its country are
 * set.
 */
package com.epages.commons.validator;

import java.util.Locale;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public final class FullLocaleValidator implements ConstraintValidator<FullLocale, Locale> {

    @Override
    public boolean isValid(Locale locale, ConstraintValidatorContext context) {
        // A null locale counts as valid; a locale with language "de" and no country fails because
        // its country is empty.
        return locale == null || !(locale.getLanguage().isEmpty() || locale.getCountry().isEmpty());
    }
}

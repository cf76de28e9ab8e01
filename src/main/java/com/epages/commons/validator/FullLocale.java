package com.epages.commons.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * A locale with both a language and a country, such as de_DE; null is valid.
 */
@Documented
@Constraint(validatedBy = FullLocaleValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface FullLocale {

    String message() default "Locale must have a language and a country, e.g. de_DE";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}

/*
 * Monetary amount with a tax type, currency and locale, marshalled by JAXB through its bean
 * properties. A Builder collects the values, and build copies them into a new Price through the
 * setters; create(Price) seeds a Builder from an existing Price. The formatted text is computed on
 * first read from the locale and currency and then cached. Later changes to amount, currency or
 * locale do not refresh it unless setFormatted resets the cache.
 */
package com.epages.service.api.model;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.LocaleUtils;

@XmlAccessorType(XmlAccessType.PROPERTY)
public class Price {
    
    public static final Builder create() {
        return new Builder();
    }

    /**
     * The copy takes getLocale, which returns the default locale when none is set, so the copy
     * always has an explicit locale; the cached formatted text is not carried over.
     */
    public static Builder create(Price price) {
        return new Builder()
                .setCurrency(price.getCurrency())
                .setLocale(price.getLocale())
                .setAmount(price.getAmount())
                .setTaxModel(price.getTaxType());
    }

    public static final class Builder {
        private BigDecimal amount;
        private TaxType taxType;
        private Currency currency;
        private Locale locale;

        private Builder() {
        }

        public Builder setAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Uppercases the name before TaxType.valueOf, making the match case-insensitive; null
         * throws NullPointerException and an unknown name throws IllegalArgumentException.
         */
        public Builder setTaxModel(String taxModel) {
            return setTaxModel(TaxType.valueOf(taxModel.toUpperCase()));
        }

        public Builder setTaxModel(TaxType taxType) {
            this.taxType = taxType;
            return this;
        }

        /**
         * Expects an ISO 4217 code such as "EUR"; an unknown code makes Currency.getInstance throw
         * IllegalArgumentException.
         */
        public Builder setCurrency(String currencyId) {
            return setCurrency(Currency.getInstance(currencyId));
        }

        public Builder setCurrency(Currency currency) {
            this.currency = currency;
            return this;
        }

        /**
         * Parses strings such as "de_DE" with LocaleUtils; a malformed string throws
         * IllegalArgumentException.
         */
        public Builder setLocale(String lang_country) {
            this.locale = LocaleUtils.toLocale(lang_country);
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public Price build() {
            Price p = new Price();
            p.setAmount(this.amount);
            p.setTaxType(this.taxType);
            p.setCurrency(this.currency);
            p.setLocale(this.locale);
            return p;
        }
    }

    private BigDecimal amount;
    private TaxType taxType;

    private Currency currency;
    private Locale locale;
    private String formatted;

    @XmlElement(required = true, nillable = false)
    public BigDecimal getAmount() {
        return this.amount;
    }

    @XmlElement
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public TaxType getTaxType() {
        return this.taxType;
    }

    public void setTaxType(TaxType taxType) {
        this.taxType = taxType;
    }

    @XmlElement(required = true, nillable = false)
    public Currency getCurrency() {
        return this.currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Falls back to the JVM default locale when none is set; XmlTransient, so the locale is never
     * marshalled.
     */
    @XmlTransient
    public Locale getLocale() {
        return this.locale != null ? this.locale : Locale.getDefault();
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Formats once with a currency format for the locale, overriding its currency with this one,
     * and caches the result; setFormatted(null) forces a fresh format on the next call.
     */
    public String getFormatted() {
        if (this.formatted == null) {
            NumberFormat format = NumberFormat.getCurrencyInstance(this.getLocale());
            format.setCurrency(this.currency);
            this.formatted = format.format(this.amount);
        }
        return this.formatted;
    }

    public void setFormatted(String formattedPrice) {
        this.formatted = formattedPrice;
    }

}

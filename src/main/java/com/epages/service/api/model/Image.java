/*
 * Image with a URL and a size classifier, compared by value on both fields. The nested enum
 * converts each classifier to and from an attribute string made by prefixing "Image" to the
 * constant name.
 */
package com.epages.service.api.model;

import java.util.Objects;

public class Image {

    private String url;
    private Classifier classifier;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Classifier getClassifier() {
        return this.classifier;
    }

    public void setClassifier(Classifier classifier) {
        this.classifier = classifier;
    }

    public enum Classifier {
        Thumbnail, Small, HotDeal, MediumSmall, Medium, MediumLarge, Large;

        private static final String IMAGE = "Image";

        /**
         * For example, Large gives "ImageLarge".
         */
        public String toEp6AttributeValue() {
            return IMAGE + this.name();
        }

        /**
         * Drops the first five characters without checking them and looks up the rest by exact
         * constant name, so "ImageSmall" gives Small. Null input, or input shorter than the
         * prefix, throws IllegalArgumentException, and so does an unknown remainder via valueOf.
         */
        public static Classifier fromEp6AttributeValue(String attributeValue) {
            if (attributeValue == null || attributeValue.length() < IMAGE.length()) {
                throw new IllegalArgumentException();
            }
            return Classifier.valueOf(attributeValue.substring(IMAGE.length()));
        }
    }

    @Override
    public String toString() {
        return String.format("[url=%s, classifier=%s]", this.url, this.classifier);
    }
    
    
    @Override
    public int hashCode() {
    	return Objects.hash(url, classifier);
    }
    
    @Override
    public boolean equals(Object obj) {
    	if (this == obj){
    		return true;
    	}
    	if (!(obj instanceof Image)) {
    		return false;
    	}
    	Image other = (Image) obj;
    	return Objects.equals(this.url, other.url) && Objects.equals(this.classifier, other.classifier);
    }
}

/*
 * Builds Image lists from EPages attributes. Each attribute whose name maps to an image classifier
 * and whose value is not blank becomes an image, with the base URL plus the attribute value as its
 * URL. The four-argument form merges variation and main images, keeping one image per classifier.
 */
package com.epages.service.api.soap;

import com.epages.service.api.model.Image;

import de.epages.ws.common.model.TAttribute;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.ws.rs.core.UriBuilder;

import org.apache.commons.lang.StringUtils;

final class ImageConverterImpl implements ImageConverter {


	@Override @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
	public List<Image> convert(final TAttribute[] attributes, final String webUrl) {
		// A new BaseURLProvider is made per call and caches the base URL across this call's
		// attributes.
		return convert(attributes, new BaseURLProvider(attributes, webUrl));
	}

	@SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
	private List<Image> convert(final TAttribute[] attributes, final BaseURLProvider urlProvider) {
		List<Image> images = new ArrayList<>();
		
		for (TAttribute attr : attributes) {
			if (isImageAttribute(attr.getName()) && StringUtils.isNotBlank(attr.getValue())) {
				Image image = new Image();
				// The base URL is computed on first use, so it is only worked out when an image
				// attribute is present.
				image.setUrl(UriBuilder.fromUri(urlProvider.get()).path(attr.getValue()).build().toString());
				image.setClassifier(Image.Classifier.fromEp6AttributeValue(attr.getName()));
				images.add(image);
			}
		}
		return images;
	}

	private boolean isImageAttribute(final String name) {
		try {
			// Names that the classifier lookup rejects with one of these exceptions count as
			// non-image attributes.
			return Image.Classifier.fromEp6AttributeValue(name) != null;
		} catch (IllegalArgumentException | NullPointerException e) {
			return false;
		}
	}

	@Override
	public List<Image> convert(final TAttribute[] varAttributes, final String varWebUrl, final TAttribute[] attributes, final String webUrl) {
		List<Image> varImages = convert(varAttributes, varWebUrl);
		List<Image> mainImages = convert(attributes, webUrl);
		// The classifier comparator keeps one image per classifier, so a main image is dropped
		// when a variation image with the same classifier was added first. The result is ordered
		// by classifier.
		Set<Image> results = new TreeSet<>(new Comparator<Image>() {
			@Override
			public int compare(final Image o1, final Image o2) {
				return o1.getClassifier().compareTo(o2.getClassifier());
			}
		});
		results.addAll(varImages);
		results.addAll(mainImages);
		return new ArrayList<>(results);
	}

}

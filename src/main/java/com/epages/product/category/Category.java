/*
 * Base for category objects. It holds navigation and visibility flags, a sort position and a
 * special-offer flag, and resolves a display name for each language. getDisplayName reads a
 * language-keyed cache that initDisplayNames fills. On a miss it computes the name from the
 * NavigationCaption attribute, then the Name attribute, then the alias, but does not store it.
 */
package com.epages.product.category;

import com.epages.commons.guid.GUID;
import com.epages.metadata.Ep6Object;
import com.epages.product.attribute.entry.Attribute;
import com.epages.product.attribute.entry.LocalizedKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class Category extends Ep6Object {
	private static final String NAVIGATION_CAPTION = "NavigationCaption";
	private static final String NAME = "Name";

	private boolean visibleInNavigation;
	private boolean visible;
	private int position;
	private boolean isSpecialOffer;

	/**
	 * Keyed by language-only locales, so lookups for de_DE and de_AT both hit the entry for de.
	 */
	private Map<Locale, String> displayName = new HashMap<Locale, String>();

	protected Category(int objectId, GUID guid) {
		super(objectId, guid);
	}

	public Category(int categoryId, GUID guid, int parentId) {
		super(categoryId, guid, parentId);
	}

	/**
	 * A category counts as root when its parent id equals the site id, meaning it sits directly
	 * under the site.
	 */
	public boolean isRoot() {
		return getParentId() == getSiteId();
	}

	public boolean isVisibleInNavigation() {
		return visibleInNavigation;
	}

	public void setVisibleInNavigation(boolean visibleInNavigation) {
		this.visibleInNavigation = visibleInNavigation;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getDisplayName(Locale locale) {
		final Locale lang = new Locale(locale.getLanguage());
		// containsKey is checked rather than testing get for null, so a cached null value is
		// returned as is. A miss is computed on every call, because only initDisplayNames adds
		// entries.
		return displayName.containsKey(lang) ? displayName.get(lang) : doGetDisplayName(lang);
	}

	private String doGetDisplayName(final Locale lang) {
		String categoryDisplayName = getAttribute(String.class, new LocalizedKey(NAVIGATION_CAPTION, lang));
		if (categoryDisplayName != null) {
			return categoryDisplayName;
		}
		categoryDisplayName = getAttribute(String.class, new LocalizedKey(NAME, lang));
		if (categoryDisplayName != null) {
			return categoryDisplayName;
		}
		return getAlias();
	}

	/**
	 * Precomputes names for the language of each given locale and skips languages already cached.
	 * A duplicate pair such as en_US and en_GB therefore computes en only once.
	 */
	public void initDisplayNames(Collection<Locale> locales) {
		for (Locale loc : locales) {
			final Locale lang = new Locale(loc.getLanguage());
			if (!displayName.containsKey(lang)) {
				displayName.put(lang, doGetDisplayName(lang));
			}
		}
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isSpecialOffer() {
		return isSpecialOffer;
	}

	public void setSpecialOffer(boolean isSpecialOffer) {
		this.isSpecialOffer = isSpecialOffer;
	}

	/**
	 * False for null; otherwise true only when the attribute's object id matches this category's
	 * object id.
	 */
	public <T> boolean isMyAttribute(Attribute<T> attribute) {
		return attribute != null && attribute.getObjectId() == getObjectId();
	}

}

package com.epages.product.category;

import com.epages.commons.guid.GUID;
import com.epages.product.attribute.entry.LocalizedKey;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.springframework.data.mongodb.core.MongoOperations;

/**
 * Reads a shop's categories from MongoDB's "category" collection: one document per category with
 * _id (its GUID), shopGuid, objectId, parentId, siteId, alias, specialOffer and names (language to
 * name). The root category's parent is the site.
 */
final class CategoryServiceImpl implements CategoryService {

	private final MongoOperations mongoOps;

	@Inject
	public CategoryServiceImpl(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	@Override
	public CategoryInfoMap get(GUID shopGuid) {
		CategoryInfoMap map = new CategoryInfoMap();
		for (DBObject doc : mongoOps.getCollection("category").find(new BasicDBObject("shopGuid", shopGuid.getValue()))) {
			Category category = new Category((Integer) doc.get("objectId"), new GUID((String) doc.get("_id")), (Integer) doc.get("parentId")) {
			};
			category.setSiteId((Integer) doc.get("siteId"));
			category.setAlias((String) doc.get("alias"));
			category.setSpecialOffer(Boolean.TRUE.equals(doc.get("specialOffer")));
			for (Map.Entry<String, Object> name : ((BasicDBObject) doc.get("names")).entrySet()) {
				category.setAttribute(new LocalizedKey("Name", new Locale(name.getKey())), name.getValue());
			}
			map.add(category);
		}
		return map;
	}
}

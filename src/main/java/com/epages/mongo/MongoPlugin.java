/*
 * Registers the Mongo default settings and provides one MongoOperations and one repository factory
 * per injector. The converters that plugins collect under DATA_CONVERTER feed both the mapping
 * context's simple types and the mapping converter, so the types they cover are stored as those
 * converters dictate. The repository factory is built on the same MongoOperations.
 */
package com.epages.mongo;

import com.epages.plugin.AbstractPlugin;
import com.google.inject.Provides;
import com.mongodb.MongoClient;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Set;

import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.configuration.Configuration;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoDbFactory;
import org.springframework.data.mongodb.core.convert.CustomConversions;
import org.springframework.data.mongodb.core.convert.DefaultDbRefResolver;
import org.springframework.data.mongodb.core.convert.MappingMongoConverter;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;
import org.springframework.data.mongodb.repository.support.MongoRepositoryFactory;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;

/**
 * MongoDB through Spring Data: the database "Mongo.database" on "Mongo.host":"Mongo.port", with
 * the converters the plugins hand to bindToDataConverter.
 */
public final class MongoPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        // Read from the class path into the default settings set, where the settings file and
        // system properties override its keys.
        bindToDefaultConfig("conf/mongo.conf");
    }

    @Provides
    @Singleton
    MongoOperations mongoOperations(Configuration config, @Named(DATA_CONVERTER) Set<Object> converters) throws UnknownHostException {
        // A missing Mongo.port key makes getInt throw, which fails every injection that needs
        // MongoOperations.
        SimpleMongoDbFactory factory = new SimpleMongoDbFactory(
                new MongoClient(config.getString("Mongo.host"), config.getInt("Mongo.port")), config.getString("Mongo.database"));
        CustomConversions conversions = new CustomConversions(new ArrayList<>(converters));
        MongoMappingContext context = new MongoMappingContext();
        // The simple type holder is set before afterPropertiesSet so that types the converters
        // handle are treated as simple values rather than mapped as entities.
        context.setSimpleTypeHolder(conversions.getSimpleTypeHolder());
        context.afterPropertiesSet();
        MappingMongoConverter converter = new MappingMongoConverter(new DefaultDbRefResolver(factory), context);
        // The custom conversions must be in place before afterPropertiesSet initializes the
        // converter with them.
        converter.setCustomConversions(conversions);
        converter.afterPropertiesSet();
        return new MongoTemplate(factory, converter);
    }

    @Provides
    @Singleton
    RepositoryFactorySupport repositoryFactory(MongoOperations mongoOperations) {
        return new MongoRepositoryFactory(mongoOperations);
    }
}

package com.epages.task.internal;

import com.epages.task.api.EPJTask;
import com.google.inject.Injector;

import javax.inject.Inject;

/**
 * Makes the EPJTask of a task type, the class name of the EPJTask, through the injector.
 */
class EpjTaskProviderMapper {

    private final Injector injector;

    @Inject
    EpjTaskProviderMapper(Injector injector) {
        this.injector = injector;
    }

    /**
     * @throws IllegalArgumentException for a type that is no EPJTask of this program
     */
    public EPJTask getEPJTask(String type) {
        try {
            return injector.getInstance(Class.forName(type).asSubclass(EPJTask.class));
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IllegalArgumentException("unknown task type " + type, e);
        }
    }
}

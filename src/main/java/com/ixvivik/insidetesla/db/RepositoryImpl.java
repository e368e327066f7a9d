/*
 * Dagger-provided singleton holding a package-visible list of CheckIn values, which
 * getCheckInByUserName returns.
 */
package com.ixvivik.insidetesla.db;

import com.ixvivik.insidetesla.model.talent.CheckIn;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RepositoryImpl {
    List<CheckIn> data;

    @Inject
    public RepositoryImpl() {
    }

    public List<CheckIn> getCheckInByUserName(String userName){
        return data;
    }
}

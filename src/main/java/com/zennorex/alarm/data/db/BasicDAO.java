package com.zennorex.alarm.data.db;

import java.util.Collection;
import java.util.List;

/**
 * The writes every DAO of this database offers; the *_Impl classes supply the SQL.
 */
public interface BasicDAO<T> {

    long insert(T entity);

    List<Long> insertAll(T... entities);

    List<Long> insertAll(Collection<T> entities);

    void delete(T entity);

    int delete(Collection<T> entities);

    int update(T entity);

    void update(Collection<T> entities);
}

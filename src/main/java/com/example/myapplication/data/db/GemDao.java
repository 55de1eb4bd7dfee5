/*
 * Asynchronous data-access contract for Gems. It offers Flows for the full list or for one Gem by
 * string key, and suspend calls to read, write and delete.
 */
package com.example.myapplication.data.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface GemDao {
    Flow<List<Gem>> observeAll();

    Flow<Gem> observe(String id);

    Object get(String id, Continuation<? super Gem> continuation);

    Object upsert(Gem gem, Continuation<? super Unit> continuation);

    /**
     * Takes a batch list, unlike upsert, which takes a single Gem.
     */
    Object insertIfMissing(List<Gem> gems, Continuation<? super Unit> continuation);

    Object delete(String id, Continuation<? super Unit> continuation);
}

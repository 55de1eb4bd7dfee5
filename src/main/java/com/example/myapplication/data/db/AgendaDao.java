/*
 * Asynchronous data-access contract for agenda items: one Flow of every item, plus suspend calls
 * that change items or list the open ones.
 */
package com.example.myapplication.data.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface AgendaDao {
    Flow<List<AgendaItem>> observeAll();

    Object upsert(AgendaItem agendaItem, Continuation<? super Unit> continuation);

    /**
     * Takes a string key and the new done flag, like delete, instead of a whole AgendaItem.
     */
    Object setDone(String id, boolean done, Continuation<? super Unit> continuation);

    Object delete(String id, Continuation<? super Unit> continuation);

    /** Items not yet done, earliest first. */
    Object open(Continuation<? super List<AgendaItem>> continuation);
}

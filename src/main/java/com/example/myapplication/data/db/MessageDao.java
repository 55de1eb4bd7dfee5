/*
 * Asynchronous data-access contract for chat messages. It offers Flows that watch one string key
 * and a media query, and suspend calls to read, write and delete messages.
 */
package com.example.myapplication.data.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MessageDao {
    Flow<List<Message>> observe(String chatId);

    /**
     * Messages of every chat that carry images or files, newest first; takes no key.
     */
    Flow<List<Message>> observeWithMedia();

    Object list(String chatId, Continuation<? super List<Message>> continuation);

    Object get(String id, Continuation<? super Message> continuation);

    /**
     * Takes no argument and returns the texts of the latest error messages.
     */
    Object recentErrors(Continuation<? super List<String>> continuation);

    Object insertIfMissing(List<Message> messages, Continuation<? super Unit> continuation);

    Object upsert(Message message, Continuation<? super Unit> continuation);

    /**
     * Takes one string, as delete does; the two are separate operations under different names.
     */
    Object deleteChat(String chatId, Continuation<? super Unit> continuation);

    Object delete(String id, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Takes nothing and reports no result beyond Unit completion.
     */
    Object closeInterrupted(Continuation<? super Unit> continuation);
}

/*
 * Supplies ChatRepository instances built from two DAOs. get asks the chat provider and then the
 * message provider for a value each, and passes both to newInstance. newInstance can also be
 * called directly with DAOs already in hand.
 */
package com.example.myapplication.data.repo;

import com.example.myapplication.data.db.ChatDao;
import com.example.myapplication.data.db.MessageDao;

import dagger.internal.Provider;

public final class ChatRepository_Factory implements Provider<ChatRepository> {
    private final Provider<ChatDao> chatsProvider;
    private final Provider<MessageDao> messagesProvider;

    private ChatRepository_Factory(Provider<ChatDao> chatsProvider, Provider<MessageDao> messagesProvider) {
        this.chatsProvider = chatsProvider;
        this.messagesProvider = messagesProvider;
    }

    public ChatRepository get() {
        // Arguments are positional: the chat DAO goes first and the message DAO second. Swapping
        // the providers in create would not compile, because their types differ.
        return newInstance(this.chatsProvider.get(), this.messagesProvider.get());
    }

    public static ChatRepository_Factory create(Provider<ChatDao> chatsProvider, Provider<MessageDao> messagesProvider) {
        return new ChatRepository_Factory(chatsProvider, messagesProvider);
    }

    public static ChatRepository newInstance(ChatDao chatDao, MessageDao messageDao) {
        return new ChatRepository(chatDao, messageDao);
    }
}

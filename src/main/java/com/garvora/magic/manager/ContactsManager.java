package com.garvora.magic.manager;

import com.garvora.magic.models.BookInfo;

import java.util.List;

import rx.Observable;

/**
 * The phone's contacts under the name BookListFragment uses ({@link MusicDataManager#getContacts}).
 */
public class ContactsManager {

    public static Observable<List<BookInfo>> loadContacts(String currentPhoneNumber) {
        return MusicDataManager.getContacts(currentPhoneNumber);
    }
}

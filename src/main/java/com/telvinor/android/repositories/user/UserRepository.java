package com.telvinor.android.repositories.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The signed-in user, kept across app starts. Without one, an empty {@link User} answers.
 */
public interface UserRepository {
    @NonNull
    User getUser();

    void setUser(@NonNull User user);

    void removeUser();

    /**
     * The password typed in this session; it is never stored.
     */
    @Nullable
    String getPassword();

    void setPassword(@Nullable String password);

    void updateEmail(@Nullable String email);

    /**
     * Forgets how many orders of the old account could be imported, once the import was offered.
     */
    void clearOldOrdersMaxCount();

    @NonNull
    String getFullName();
}

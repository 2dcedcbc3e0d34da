/*
 * Read operations for users: the current user as a Maybe, and any user by id as an Observable.
 */
package app.account.data;

import app.model.User;
import app.model.UserId;

public interface UserDataSource {

     io.reactivex.Maybe<User> getCurrentUser();

     io.reactivex.Observable<User> getUser(UserId userId);
}

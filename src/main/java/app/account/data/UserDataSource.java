package app.account.data;

import app.model.User;
import app.model.UserId;

public interface UserDataSource {

     /**
      * The current user comes back through a different type than getUser.
      */
     k.a.m_2<User> getCurrentUser();

     k.a.r_2<User> getUser(UserId userId);
}

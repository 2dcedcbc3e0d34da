/*
 * Builds a PlaceModel from one Place and its resolved Category; this is the step PostMapper runs
 * after the category lookup. Required values are checked first, so a null id, category, formatted
 * creation time, author id or coordinates fails with a NullPointerException carrying that field's
 * message.
 */
package app.location.nearby;

import app.model.Likes;
import app.model.LocationCoordinates;
import app.model.Place;
import app.model.PlaceId;
import app.model.UserId;
import app.radar.comment.Category;
import app.radar.comment.PlaceModel;

import com.google.common.base.Strings;

import java.util.Objects;

public final class PostConverter implements io.reactivex.functions.Function<Category, PlaceModel> {
  public final PostMapper mapper;
  public final Place post;

  public PostConverter(PostMapper mapper, Place post) {
    this.mapper = mapper;
    this.post = post;
  }

  @Override
  public PlaceModel apply(Category category) {
    PlaceId id = post.id;
    Objects.requireNonNull(id, "id is marked non-null but is null");
    Objects.requireNonNull(category, "category is marked non-null but is null");
    String createdAt = mapper.timeFormatter.apply(post.createdAt);
    Objects.requireNonNull(createdAt, "createdAt is marked non-null but is null");
    UserId authorId = post.authorId;
    Objects.requireNonNull(authorId, "creatorId is marked non-null but is null");
    // A missing description or title becomes an empty string instead of failing, so both texts in
    // the model are non-null.
    String description = Strings.nullToEmpty(post.description);
    String title = Strings.nullToEmpty(post.title);
    // likes is read without a null check. The approval flag and the additional HTML description
    // are passed through as they are.
    Likes likes = post.likes;
    boolean isLikedByUser = likes.isLikedByUser;
    int likesCount = likes.count;
    LocationCoordinates locationCoordinates = post.locationCoordinates;
    Objects.requireNonNull(locationCoordinates, "location is marked non-null but is null");
    return new PlaceModel(id,
        title,
        description,
        locationCoordinates,
        category,
        authorId,
        createdAt,
        likesCount,
        isLikedByUser,
        post.isApproved,
        post.additionalHtmlDescription);
  }
}

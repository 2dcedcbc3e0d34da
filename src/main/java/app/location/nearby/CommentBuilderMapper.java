/*
 * Starts a CommentModel builder for one Comment once its author marker is known. It copies id,
 * text, place id and like state, and formats the creation time with the fetcher's dateFormatter.
 * Reply comments are left unset, to be supplied before build by a combiner such as
 * CommentListCombiner.
 */
package app.location.nearby;

import app.model.Comment;
import app.radar.comment.CommentModel;
import app.radar.comment.RadarMarker;

public final class CommentBuilderMapper implements io.reactivex.functions.Function<RadarMarker, CommentModel.CommentModelBuilder> {

  public final OptionsFetcher mapper;
  public final Comment request;

  public CommentBuilderMapper(OptionsFetcher mapper, Comment request) {
    this.mapper = mapper;
    this.request = request;
  }

  @Override
  public CommentModel.CommentModelBuilder apply(RadarMarker author) {
    return CommentModel.builder()
        .id(request.id)
        .createdAt(mapper.dateFormatter.apply(request.createdAt))
        .isLikedByUser(request.likes.isLikedByUser)
        .likesCount(request.likes.count)
        .placeId(request.placeId)
        .text(request.text)
        .author(author);
  }
}

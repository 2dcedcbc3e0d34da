/*
 * Ignores the comment id it receives and invalidates two cache entries of the create-response use
 * case: the comment-id entry keyed by the request's place id and the comment entry keyed by the
 * request's comment id.
 */
package app.place.usecase;

import app.model.CommentId;


import io.reactivex.functions.Consumer;

public final class ShareSaver implements Consumer<CommentId> {

	public final CreateResponseUseCase sharer;
	public final CreateResponseUseCase.CreateResponseParams request;

	@Override
	public final void accept(final CommentId commentId) {
		sharer.cache.commentIdsByPlaceCache.invalidate(request.placeId);
		sharer.cache.commentCache.invalidate(request.commentId);
	}

	public ShareSaver(final CreateResponseUseCase sharer,
	                  final CreateResponseUseCase.CreateResponseParams request) {
		this.sharer = sharer;
		this.request = request;
	}
}

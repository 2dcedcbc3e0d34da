package app.place.usecase;

import app.model.CommentId;

import e.g.b.b.h_2;

import k.a.i0.e_2;

public final class ShareSaver implements e_2<CommentId> {

	public final CreateResponseUseCase sharer;
	public final CreateResponseUseCase.CreateResponseParams request;

	@Override
	public final void accept(final CommentId commentId) {
		((h_2.n_2) sharer.commentRepository.commentCache).b(request.placeId);
		((h_2.n_2) sharer.commentRepository.responseCache).b(request.commentId);
	}

	public ShareSaver(final CreateResponseUseCase sharer,
	                  final CreateResponseUseCase.CreateResponseParams request) {
		this.sharer = sharer;
		this.request = request;
	}
}

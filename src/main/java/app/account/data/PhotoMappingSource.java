package app.account.data;

import app.model.Comment;
import app.model.CommentId;
import k.a.i0.f_2;
import k.a.y;

public final class PhotoMappingSource implements f_2<CommentId, y<Comment>> {

    public final CommentRepository repository;

    @Override
    public final y<Comment> apply(CommentId commentId) {
        // Reads a single comment from commentCache through LoadPhotoByIdCall.
        return new k.a.j0.e.c.l_2<>(new LoadPhotoByIdCall(repository, commentId)).q();
    }

    public PhotoMappingSource(CommentRepository repository) {
        this.repository = repository;
    }
}

package app.place.usecase;

/**
 * Abstract use case.
 *
 * @param <InParams>  the type of input parameters
 * @param <OutType> the type of the result returned by use case
 */
public abstract class UseCase<InParams, OutType> {

    public abstract io.reactivex.Single<OutType> execute(InParams params);
}


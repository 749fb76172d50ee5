package unnamed;

public interface FlowTransformer<Upstream, Downstream> {
  @NonNull
  Publisher<Downstream> transform(@NonNull Publisher<Upstream> upstream);
}

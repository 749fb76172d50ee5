package unnamed;

/**
 * 结果提供者
 */
public interface ResultProvider<T> {
    /**
     * 提供结果
     * @return 结果源
     */
    ResultSource<T> provide();
}

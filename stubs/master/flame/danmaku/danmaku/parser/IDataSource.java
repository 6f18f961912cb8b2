// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): input of a parser.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T getInput();
}

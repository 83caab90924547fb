/*
 * Holds the account, room, stream and team details of a logged-in anchor. Every field starts as an
 * empty string, so readers get "" rather than null for any value that was never set. The flag-like
 * fields such as allowMike and allowUpload are plain strings too, so callers compare them as text,
 * not as booleans.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OkAnchorLoginResponse implements Serializable {

    public String pushUrl = "";//推流地址
    public String token = "";//令牌
    public String quickPullUrl = "";//观看地址
    public String userSig = "";//互动直播服务签名
    public String anchorRoomId = "";// 主播房间号
    public String allowMike = "";//判断该账号是否允许上麦
    public String notMikeTxt = "";//如果该账号不能上麦原因说明
    public String nickName = "";//昵称
    public String avatar = "";//头像
    public String allowUpload = "";//是否允许上传文件
    public String vUserId = "";//vUserId
    public String anchorStatus = "";//状态
    public String provinceTeam = "";//省份公会名
    public String cityTeam = "";//城市公会名
    public String hallTeam = "";//营业厅公会名字

    public String encryptUserId = "";//密文用户id

    public String provinceCode = "";//省份编码

    public String teamId = "";

    public String provinceTeamId ="";
    public String hallTeamId = "";
    public String cityTeamId ="";

}

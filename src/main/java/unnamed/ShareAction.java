/*
 * Share step in an action sequence. read loads its settings from the stream. execute either
 * cancels the share named by shareKey or starts one through ShareManager, using a title and
 * message looked up by index in the engine's strings, and then lets the visitor continue.
 */
package unnamed;

public class ShareAction extends ActionBase {

	public byte shareType = 0;
	public boolean isCancel=false;
	public boolean hasImage = false;
	public boolean showDialog = false;
	
	public boolean enableQQ = false;
	public boolean enableWechat = false;
	public boolean enableSina = false;
	public boolean enableSms = false;
	public boolean enableEmail = false;
	public boolean enableLink = false;
	public boolean enableCopy = false;
	public boolean enableMore = false;

	public int shareStyle;
	public int titleIndex;
	public int textIndex;
	public String shareKey;



	@Override
	public void execute(GameEngine engine, BoneState state, NodeVisitor visitor) {
		// Both indexes must be valid in GameEngine strings, since the lookups run even when the
		// step only cancels.
		String message = GameEngine.getInstance().strings[textIndex];
		String title = GameEngine.getInstance().strings[titleIndex];
		System.out.println("UMengShare: "+message + " "+title+" "+shareKey+" "+isCancel);
		
		if(isCancel){
			//cancel the share
			ShareManager.getInstance().cancel(shareKey);
		}
		else{
			//or start a share
			ShareManager.getInstance().share(shareKey, message, title, enableQQ, enableWechat, enableSina, enableSms, enableEmail, enableLink, enableMore, enableCopy, showDialog, hasImage,shareStyle);
		}
		// The visitor goes on right away and does not wait for the share to complete.
		visitor.next();
	}

	@Override
	public void read(DataReader reader) {
		// The stream order differs from the argument order of share: enableSina is read last of
		// the flags but passed third, so each order must stay in step with its own format.
		shareType = reader.readByte();
		hasImage = reader.readBoolean();
		showDialog = reader.readBoolean();
		enableQQ = reader.readBoolean();
		enableWechat = reader.readBoolean();
		enableSms = reader.readBoolean();
		enableEmail = reader.readBoolean();
		enableLink = reader.readBoolean();
		enableCopy = reader.readBoolean();
		enableMore = reader.readBoolean();
		enableSina = reader.readBoolean();
		shareStyle = reader.readInt();
		titleIndex = reader.readInt();
		textIndex = reader.readInt();
		shareKey = reader.readString();
		isCancel = reader.readBoolean();
	}

}

package app.chat.db;

import com.alvaza.chatroom.app.bean.MessageBean;

import java.util.List;

/**
 * Access to the chat_msg_dao table; see ChatMessageDaoImpl for what each query returns.
 */
public interface MessageDao {
    List<MessageBean> loadMessages(int limit, int offset);

    List<MessageBean> loadAnimMessages();

    void insertAll(List<MessageBean> beans);

    MessageBean loadLatestMessage();

    void update(MessageBean bean);
}

// Stands for the unidentified result type of the A5.a_2 branch of ChannelDispatcher.apply.
package l3;

public interface b_2 {
}

// Stand-in for the record plugin's job owner: identifies whose job a dispatcher runs.
package outcomes;

public class Owner {
}

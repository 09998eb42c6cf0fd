/**
 * Empty class whose no-argument constructor does nothing and which holds no state.
 */
class PlayingFieldClosure {

	PlayingFieldClosure() {

		}		
}
